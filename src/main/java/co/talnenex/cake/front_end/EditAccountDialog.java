package co.talnenex.cake.front_end;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import co.talnenex.cake.R;
import co.talnenex.cake.structures.User;

/**
 * Dialog for editing the current user's PayPal email.
 */
public class EditAccountDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.edit_account_dialog, null);
        // Needs a logged-in user; a null current user throws here.
        String oldEmail = User.getCurrentUser().getPaypalEmail();
        final EditText editEmail = (EditText) view.findViewById(R.id.email);
        editEmail.setText(oldEmail);

        builder.setTitle("Set your Email Address");
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view)
                // Add action buttons
                .setPositiveButton("Save", (dialog, id) -> {
                    // Input is saved as typed, and an empty string is accepted.
                    String newEmail = editEmail.getText().toString();
                    // TODO check validity
                    User.getCurrentUser().setPaypalEmail(newEmail);
                    // Saves asynchronously; the dialog closes without waiting for the result.
                    User.getCurrentUser().saveInBackground();
                })
                .setNegativeButton("Cancel", (dialog, id) -> {

                });
        return builder.create();
    }
}
