/*
 * Builds a confirmation dialog for logging out. Choosing "Logout" clears the stored "token" and
 * "user_json" preferences, shows a toast and then finishes the hosting activity. Choosing "Cancel"
 * only dismisses the dialog. Everything runs through the host activity returned by getActivity(),
 * so the fragment must be attached when the dialog is built and when a button is pressed.
 */
package co.talnenex.cake.front_end;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.talnenex.cake.R;
import co.talnenex.cake.Utils.PreferencesManager;

public class LogOutConfirmDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.edit_account_dialog, null);
        EditText emailAddress = (EditText) view.findViewById(R.id.email);
        emailAddress.setText("TODO");
        builder.setTitle("Are you sure you want to logout?");
        // The two preferences are cleared before the toast is shown and before finish() runs, so
        // the host activity is still alive when these calls use it as their context.
        builder.setPositiveButton("Logout", (dialog, id) -> {
            // Forget the login and the stored user
            PreferencesManager.putString(getActivity(), "token", null);
            // Writing null over each key is what counts as logged out here.
            PreferencesManager.putString(getActivity(), "user_json", null);
            // Tell user they have been logged off
            Toast.makeText(getActivity(), "You have been logged out.", Toast.LENGTH_LONG).show();
            // Close the activity
            getActivity().finish();
        })
                .setNegativeButton("Cancel", (dialog, id) -> {
                    // do nothing
                });
        // Either button dismisses the dialog after its handler runs.
        return builder.create();
    }
}
