/*
 * Shows the email and password login form and hands what the user types to the host activity,
 * which performs the login. onAttach requires the host to implement OnLoginClickedListener, and
 * onClick reports each button press through it, keyed by the button's view id. The host reports
 * back by calling onError or loginSuccess. These touch views that are assigned only in
 * onCreateView, so they must not be called before the view exists.
 */
package co.talnenex.cake.front_end;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.talnenex.cake.R;
import co.talnenex.cake.Utils.CakeUtils;

import com.transitionseverywhere.TransitionManager;

public class LoginScreen extends Fragment implements View.OnClickListener {

    //Member variables
    private ViewGroup rootView;
    private EditText mEditEmailLogin;
    private EditText mEditPasswordLogin;
    private TextView mBtnLogin;
    private TextView mSignupLogin;
    private TextView mCtaText;
    /**
     * This is the host activity, stored in onAttach. Button presses are forwarded to it.
     */
    private OnLoginClickedListener mCallback;

    //Interface
    public interface OnLoginClickedListener{
        /**
         * target is the id of the pressed view. data is null for sign-up, and for login it holds
         * "email" and "pass".
         */
        public void onButtonClicked(int target, Bundle data);
    }

    /*
    Shows the matching error for a failed login.
     */
    public void onError(String error){
        // Only the exact message "invalid login credentials" is handled. Any other string changes
        // nothing on screen.
        switch(error) {
            case "invalid login credentials" :
                mEditPasswordLogin.setError("Invalid login credentials!");
                // The password is cleared so the user has to type it again, while the error stays
                // on the field.
                mEditPasswordLogin.setText("");
        }
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);

        try {
            // If the host does not implement the interface, the cast fails and a
            // ClassCastException is rethrown with a clearer message.
            mCallback = (OnLoginClickedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnLoginClickedListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        //inflate frag layout
        rootView = (ViewGroup)inflater.inflate(R.layout.frag_login, container, false);


        mEditEmailLogin = (EditText)rootView.findViewById(R.id.editEmailLogin);
        mEditPasswordLogin = (EditText)rootView.findViewById(R.id.editPasswordLogin);
        mBtnLogin = (TextView)rootView.findViewById(R.id.btnLogin);
        mSignupLogin = (TextView)rootView.findViewById(R.id.signuplogin);
        mCtaText = (TextView)rootView.findViewById(R.id.cta_text);

        // Both buttons share this fragment's onClick, which tells them apart by view id.
        mBtnLogin.setOnClickListener(this);
        mSignupLogin.setOnClickListener(this);


        return rootView;
    }

    public void loginSuccess(){
        // If isCake() returns false, the form is left as it is.
        if(CakeUtils.INSTANCE.isCake()){
            // Records the current layout so that the hide calls below and the text change are
            // animated, not applied at once.
            TransitionManager.beginDelayedTransition(rootView);
            mEditEmailLogin.setVisibility(View.GONE);
            mEditPasswordLogin.setVisibility(View.GONE);
            mBtnLogin.setVisibility(View.GONE);
            mSignupLogin.setVisibility(View.GONE);
            mCtaText.setText("HAVE YOUR CAKE\nAND EAT IT TOO!");
        }
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.btnLogin:
                //Pass the entered credentials to the host
                Bundle data = new Bundle();
                data.putString("email", mEditEmailLogin.getText().toString());
                data.putString("pass", mEditPasswordLogin.getText().toString());
                mCallback.onButtonClicked(R.id.btnLogin, data);
                break;

            case R.id.signuplogin:
                // Sign-up carries no data, so the host receives null here.
                mCallback.onButtonClicked(R.id.signuplogin, null);
                break;

        }
    }
}
