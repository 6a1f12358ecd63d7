package co.talnenex.cake.structures;

import java.util.Date;

/**
 * One payout to the user, as listed by the backend.
 */
public class Payment {

    private String amount;
    private String status;
    /**
     * Null when the backend sends no date; the payout list then shows LONG AGO.
     */
    private Date pay_date;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public Date getPayDate() {
        return pay_date;
    }
}
