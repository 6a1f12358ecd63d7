/*
 * Welcome flow in a support fragment: two illustrated steps, each advanced by a button, then a
 * sign-up form. Each step change slides the current image and button out to the left and the next
 * ones in from the right. The host activity must implement OnButtonClickedListener and receives
 * the form values or the skip action through it. The host reports back by calling onError with a
 * message, or signupSuccess. Every view is looked up in onCreateView, so those callbacks need the
 * view to exist first.
 */
package co.talnenex.cake.front_end;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import co.talnenex.cake.R;
import co.talnenex.cake.Utils.CakeUtils;

import com.transitionseverywhere.TransitionManager;

public class IntroScreens extends Fragment implements View.OnClickListener {
    static final private String LOG_TAG = IntroScreens.class.getSimpleName();
    /**
     * Root of the inflated layout, kept so signupSuccess can run a transition over its children.
     */
    private ViewGroup rootView;

    private TextView mSkipWelcome, mBtnOneToTwo, mBtnTwoToThree, mCtaText;
    private View mFirstImage, mSecondImage, mThirdImage, mBtnSignUp;

    private EditText mEditName, mEditEmail, mEditPassword, mEditPasswordConfirm;

    //Sub-layout
    private ViewGroup signupLayout;

    private View confetti;

    /**
     * Each animation is loaded once and shared by all views that slide in the same direction.
     */
    private Animation mAnimOutLeft, mAnimInRight;

    /**
     * Assigned in onAttach from the host activity and used for sign-up and skip clicks.
     */
    OnButtonClickedListener mCallback;

    /**
     * id is the clicked button's resource id; bundle holds the form fields for sign-up and is null
     * for skip.
     */
    public interface OnButtonClickedListener {
        void onButtonClicked(int id, Bundle bundle);
    }

    /**
     * Maps exact error strings to inline field errors, and any other message leaves the form
     * untouched unless it contains " already taken". error must not be null, since switching on a
     * null string throws.
     */
    public void onError(String error) {
        switch (error) {
            case "invalid email address":
                mEditEmail.setError("Double check that email address");
                break;
            case "Username cannot be missing or blank":
                mEditEmail.setError("Double check that email address");
                break;
            case "no password":
                mEditPassword.setError("You need a password");
                break;
            // A mismatch also clears both password fields so the user types them again.
            case "no password match":
                mEditPassword.setError("Your passwords do not match");
                mEditPassword.setText("");
                mEditPasswordConfirm.setText("");
                break;
            default:
                break;
        }

        // Runs after the switch, so a message such as "username x already taken" marks the email
        // field; the text must appear after at least one character.
        if (error.indexOf(" already taken") > 0) {
            mEditEmail.setError("That account already exists");
        }
    }

    public void signupSuccess() {
        // Nothing changes unless CakeUtils.INSTANCE.isCake() is true; otherwise the form stays as
        // it was.
        if (CakeUtils.INSTANCE.isCake()) {
            // Must come before the visibility and text changes, because it captures the state they
            // alter and animates the difference instead of snapping.
            TransitionManager.beginDelayedTransition(rootView);
            mBtnSignUp.setVisibility(View.GONE);
            mEditName.setVisibility(View.GONE);
            mEditEmail.setVisibility(View.GONE);
            mEditPassword.setVisibility(View.GONE);
            mEditPasswordConfirm.setVisibility(View.GONE);
            mCtaText.setText("CONGRATS!\n\nNOW YOU CAN HAVE\nYOUR CAKE AND\nEAT IT TOO!");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case (R.id.btnOneToTwo):
                // Outgoing views run their exit animation and become INVISIBLE, which keeps their
                // layout space so nothing shifts; incoming views become VISIBLE before their entry
                // animation starts.
                mFirstImage.startAnimation(mAnimOutLeft);
                mBtnOneToTwo.startAnimation(mAnimOutLeft);
                mFirstImage.setVisibility(View.INVISIBLE);
                mBtnOneToTwo.setVisibility(View.INVISIBLE);
                mSecondImage.setVisibility(View.VISIBLE);
                mSecondImage.startAnimation(mAnimInRight);
                mBtnTwoToThree.setVisibility(View.VISIBLE);
                mBtnTwoToThree.startAnimation(mAnimInRight);
                break;
            case (R.id.btnTwoToThree):
                mSecondImage.startAnimation(mAnimOutLeft);
                mBtnTwoToThree.startAnimation(mAnimOutLeft);
                mSecondImage.setVisibility(View.INVISIBLE);
                mBtnTwoToThree.setVisibility(View.INVISIBLE);
                // The third step reveals the whole sign-up layout rather than a single image and
                // button.
                signupLayout.setVisibility(View.VISIBLE);
                signupLayout.startAnimation(mAnimInRight);
                break;
            case (R.id.btnSignUp):
                // The host reads the keys name, email, pass and passconfirm; the values are passed
                // raw, with no checks here.
                Bundle data = new Bundle();
                data.putString("name", mEditName.getText().toString());
                data.putString("email", mEditEmail.getText().toString());
                data.putString("pass", mEditPassword.getText().toString());
                data.putString("passconfirm", mEditPasswordConfirm.getText().toString());
                //TODO Button will start a spinner and list for onError()
                mCallback.onButtonClicked(R.id.btnSignUp, data);
                break;
            case (R.id.btnSkipWelcome):
                // Skipping sends no bundle, so the host receives null.
                mCallback.onButtonClicked(R.id.btnSkipWelcome, null);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated without attaching; the fragment framework adds the returned view to container.
        rootView = (ViewGroup) inflater.inflate(R.layout.frag_intro_one, container, false);

        mSkipWelcome = (TextView) rootView.findViewById(R.id.btnSkipWelcome);
        mSkipWelcome.setOnClickListener(this);

        //Step one views
        mBtnOneToTwo = (TextView) rootView.findViewById(R.id.btnOneToTwo);
        mBtnOneToTwo.setOnClickListener(this);
        mFirstImage = rootView.findViewById(R.id.image_step_one);

        //Step two views
        mBtnTwoToThree = (TextView) rootView.findViewById(R.id.btnTwoToThree);
        mBtnTwoToThree.setOnClickListener(this);
        mSecondImage = rootView.findViewById(R.id.image_step_two);

        //Step three views
        mThirdImage = rootView.findViewById(R.id.login_image);
        mCtaText = (TextView) rootView.findViewById(R.id.cta_text);
        mBtnSignUp = rootView.findViewById(R.id.btnSignUp);
        mBtnSignUp.setOnClickListener(this);

        //Edit text
        mEditName = (EditText) rootView.findViewById(R.id.editName);
        mEditEmail = (EditText) rootView.findViewById(R.id.editEmail);
        mEditPassword = (EditText) rootView.findViewById(R.id.editPassword);
        mEditPasswordConfirm = (EditText) rootView.findViewById(R.id.editPasswordConfirm);

        signupLayout = (ViewGroup) rootView.findViewById(R.id.signupLayout);

        // Loaded from the root view's context each time the view is created.
        mAnimOutLeft = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.out_left);
        mAnimInRight = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.in_right);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when the host lacks the listener, naming the activity in the rethrown
        // exception's message.
        try {
            mCallback = (OnButtonClickedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnButtonClickedListener");
        }
    }
}
