/*
 * Feeds rows of payouts to a list. Each row shows an amount, a status icon with a label, and a
 * date. The item count comes from the amounts array given to the superclass, but getView reads
 * everything from payments[position]. So payments must hold at least as many entries as amounts.
 * Inflated rows are reused through a ViewHolder kept in the view's tag, so the child views are
 * looked up only once per row view.
 */
package co.talnenex.cake.front_end;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.talnenex.cake.R;
import co.talnenex.cake.structures.Payment;

import java.text.SimpleDateFormat;

public class PayoutAdapter extends ArrayAdapter<String> {

    private final Activity context;
    /**
     * This array is indexed in step with the amounts given to super.
     */
    Payment[] payments;

    public PayoutAdapter(Activity context, String[] amounts, Payment[] payments) {
        super(context, R.layout.payout_list_item, amounts);

        this.context=context;
        this.payments=payments;

    }

    static class ViewHolder {
        public TextView amount;
        public TextView payDate;
        public ImageView icon;
        public TextView status;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;

        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // Passing a null parent means the row's layout params are not resolved against the
            // list.
            view = inflater.inflate(R.layout.payout_list_item, null, true);

            viewHolder = new ViewHolder();
            viewHolder.amount = (TextView) view.findViewById(R.id.payout_amount);
            viewHolder.payDate = (TextView) view.findViewById(R.id.payout_date);
            viewHolder.icon = (ImageView) view.findViewById(R.id.payout_image);
            viewHolder.status = (TextView) view.findViewById(R.id.payout_status);

            // store the holder with the view.
            view.setTag(viewHolder);
        }
        else viewHolder = (ViewHolder) view.getTag();


        Payment thisPayment = payments[position];
        viewHolder.amount.setText(thisPayment.getAmount());
        // A status other than the four listed sets neither the icon nor the label. A reused row
        // then keeps the values from its previous payment.
        switch (thisPayment.getStatus()) {
            case "PENDING":
                viewHolder.icon.setImageResource(R.drawable.ic_check_white_24dp);
                viewHolder.status.setText("PAID");
                break;
            case "QUEUED":
                viewHolder.icon.setImageResource(R.drawable.ic_query_builder_white_24dp);
                viewHolder.status.setText("SCHEDULED");
                break;
            case "WARN":
                viewHolder.icon.setImageResource(R.drawable.ic_warning_white_24dp);
                viewHolder.status.setText("CHECK EMAIL");
                break;
            case "STOP":
                viewHolder.icon.setImageResource(R.drawable.ic_not_interested_white_24dp);
                viewHolder.status.setText("FAILED");
                break;
        }
        if (thisPayment.getPayDate() != null) {
            // The date is formatted in the device's default locale and date style.
            viewHolder.payDate.setText(SimpleDateFormat.getDateInstance().format(thisPayment.getPayDate()));
        }
        else viewHolder.payDate.setText("LONG AGO");

        return view;
    }
}
