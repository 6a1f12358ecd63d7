/*
 * Dialog fragment asking the user to confirm account deletion. DELETE shows a long toast and then
 * finishes the hosting activity. Cancel does nothing beyond the dismissal that AlertDialog
 * performs after any button click.
 */
package co.talnenex.cake.front_end;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.talnenex.cake.R;

public class DeleteConfirmDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.edit_account_dialog, null);
        EditText editEmail = (EditText) view.findViewById(R.id.email);
        editEmail.setText("TODO");
        // Create the AlertDialog object and return it
        builder.setTitle("Are you sure you want to delete your account?");
        builder.setPositiveButton("DELETE", (dialog, id) -> {
            //TODO delete server
            Toast.makeText(getActivity(), "Your account has been deleted.", Toast.LENGTH_LONG)
                    .show();
            // Finishing closes the activity that showed the dialog, so the user leaves that
            // screen; getActivity must still return the host when the button fires.
            getActivity().finish();
        })
                .setNegativeButton("Cancel", (dialog, id) -> {

                });
        // The fragment shows and dismisses the dialog built here.
        return builder.create();
    }
}
