/*
 * Holds one shared object that starts the AWS mobile client, builds a PinpointManager, registers a
 * Firebase token for push, and edits attributes on the current endpoint profile.
 * initAWSMobileClient must run first, because it stores the context that initPinpointManager later
 * hands to the configuration. initPinpointManager then fetches a token asynchronously and, once a
 * non-empty one arrives, registers it and sets isSupportedFCM. Every public attribute method
 * checks, in order, that the manager and current endpoint exist, that the arguments are usable,
 * and that isSupportedFCM is true, returning false at the first failure; each change goes to the
 * targeting client and is followed by updateEndpointProfile.
 */
package com.quavorio.akg.headphone.pinpoint;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.quavorio.log.Logger;

import java.util.List;

public class Pinpoint {
    /**
     * Set only by initAWSMobileClient; initPinpointManager reads it, so it is null until that
     * method has run.
     */
    private Context context;
    /**
     * Created lazily by getInstance and shared by every caller in the process, so the manager and
     * the FCM flag are common state.
     */
    private static Pinpoint pinpoint;
    /**
     * Becomes true only inside the token callback after a non-empty token is registered, so
     * attribute writes are refused until that asynchronous step has finished.
     */
    private boolean isSupportedFCM = false;

    private static String TAG ="Pinpoint";
    public static Pinpoint getInstance(){
        if (pinpoint ==null){
            pinpoint = new Pinpoint();
        }
        return pinpoint;
    }
    private PinpointManager pinpointManager;
    private Pinpoint(){}

    public void initAWSMobileClient(final Context context){
        this.context = context;

        try {
            // initialize reports through the callback, which may run after this method returns, so
            // the outcome appears only in those log lines.
            AWSMobileClient.getInstance().initialize(context, new Callback<UserStateDetails>() {
                @Override
                public void onResult(UserStateDetails userStateDetails) {
                    Logger.i(TAG, "initialize userStateDetails=" + userStateDetails.getUserState());
                }

                @Override
                public void onError(Exception e) {
                    Logger.e(TAG, "Initialization error.");
                }
            });

        }catch (Exception e){
            Logger.i(TAG, "initAWSMobileClient "+e.getLocalizedMessage());
            // Returning here skips the success log; the success log therefore means only that no
            // exception was thrown synchronously.
            return;
        }
        Logger.i(TAG, "initAWSMobileClient success");
    }

    public void initPinpointManager(){
        // Guards against building a second manager; a repeat call only logs.
        if (pinpointManager == null) {

            // Uses the stored context, so a null context reaches both AWSMobileClient and
            // PinpointConfiguration if initAWSMobileClient was never called.
            initAWSMobileClient(context);
            try {
                // The AWSMobileClient instance serves as the credentials provider and supplies the
                // configuration that PinpointConfiguration reads.
                PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                        context,
                        AWSMobileClient.getInstance(),
                        AWSMobileClient.getInstance().getConfiguration());
                pinpointManager = new PinpointManager(pinpointConfig);

                // getToken(true) forces a fresh installation token; the listener runs later, so
                // the manager already exists while isSupportedFCM is still false.
                FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                    @Override
                    public void onComplete(Task<InstallationTokenResult> task) {
                        String token = null;
                        try {
                            // getResult throws when the task failed; the catch leaves token null,
                            // so nothing is registered and isSupportedFCM keeps its value.
                            token = task.getResult().getToken();
                        }catch (Exception e){
                            Logger.e(TAG, e.getLocalizedMessage());
                        }
                        Logger.i(TAG, "Registering push notifications token");
                        // An empty or null token is skipped, which keeps attribute methods
                        // disabled.
                        if (token != null && token.length() > 0) {
                            isSupportedFCM = true;
                            pinpointManager.getNotificationClient().registerDeviceToken(token);
                            Logger.i(TAG, "EndpointID=" + pinpointManager.getTargetingClient().currentEndpoint().getEndpointId());
                        }

                    }
                });

            } catch (Exception e) {
                Logger.i(TAG, "initPinpointManager " + e.getLocalizedMessage());
                return;
            }
        }
        Logger.i(TAG, "initAWSMobileClient success");

    }

    public boolean isSupportedFCM(){
        return isSupportedFCM;
    }

    public PinpointManager getPinpointManager(){
        return pinpointManager;
    }

    public boolean addAttribute(String key, List<String> values){
        // All three checks are needed because currentEndpoint is dereferenced later without
        // further null checks.
        if (pinpointManager == null || pinpointManager.getTargetingClient() == null || pinpointManager.getTargetingClient().currentEndpoint() == null) {
            Logger.e(TAG, "pinpointManager not inited");
            return false;
        }
        // An empty list is rejected here, so addAttribute never sends a key with no values.
        if (key == null || values == null || values.size() == 0){
            Logger.e(TAG, "invalid parameter");
            return false;
        }
        if (!isSupportedFCM()){
            Logger.i(TAG, "doesn't support FCM");
            return false;
        }
        Logger.d(TAG, "addAttribute key="+key+", "+values);
        // addAttribute sets the whole value list for the key on the local profile;
        // updateEndpointProfile then sends the changed profile.
        pinpointManager.getTargetingClient().addAttribute(key, values);
        pinpointManager.getTargetingClient().updateEndpointProfile();
        Logger.i(TAG, "currentEndPointProfile="+pinpointManager.getTargetingClient().currentEndpoint());
        return true;
    }

    public boolean updateAttribute(String key, List<String> values){
        if (pinpointManager == null || pinpointManager.getTargetingClient() == null || pinpointManager.getTargetingClient().currentEndpoint() == null) {
            Logger.e(TAG, "pinpointManager not inited");
            return false;
        }
        if (key == null || values == null || values.size() == 0){
            Logger.e(TAG, "invalid parameter");
            return false;
        }
        if (!isSupportedFCM()){
            Logger.i(TAG, "doesn't support FCM");
            return false;
        }

        EndpointProfile endpointProfile = pinpointManager.getTargetingClient().currentEndpoint();
        // When the key already exists the new values are merged in rather than replacing the list;
        // example: stored [X], values [Y] gives [X, Y].
        if (endpointProfile.hasAttribute(key)){
            List<String> existingValues = endpointProfile.getAttribute(key);
            // When updateNewValues finds nothing new, for example stored [X] and values [X], no
            // update is sent but the method still returns true.
            if (updateNewValues(existingValues, values)){
                // Passes back the list that updateNewValues extended, so the stored values now
                // include the one value it appended.
                pinpointManager.getTargetingClient().addAttribute(key, existingValues);
                pinpointManager.getTargetingClient().updateEndpointProfile();
                Logger.i(TAG, "updateAttribute key="+key+", existingValues="+existingValues+", values="+values);
            }else {
                Logger.i(TAG, "updateAttribute, skip update, values="+values+", existingValues="+existingValues);
            }
        }else {
            // A missing key simply takes the given list as is, so every value in it is stored,
            // unlike the merge branch.
            pinpointManager.getTargetingClient().addAttribute(key, values);
            pinpointManager.getTargetingClient().updateEndpointProfile();
            Logger.i(TAG, "addAttribute key="+key+", "+values);
        }
        Logger.i(TAG, "currentEndPointProfile="+endpointProfile);
        return true;
    }

    /**
     * Returns false on null lists or an empty newValues. Otherwise appends
     * only the first new value not already present, then stops. Example: existing [A], new [A, B,
     * C] becomes [A, B] and returns true.
     */
    private boolean updateNewValues(List<String> existingValues, List<String> newValues){
        boolean isUpdate = false;
        // The manager check repeats the callers' guard, so the method also returns false when
        // called before initialization.
        if (pinpointManager == null || existingValues ==null || newValues ==null || newValues.size() == 0){
            return false;
        }
        for (String value:newValues){
            if (!existingValues.contains(value)){
                existingValues.add(value);
                isUpdate = true;
                break;
            }
        }
        return isUpdate;
    }

    public boolean removeAttribute(String key){
        if (pinpointManager == null || pinpointManager.getTargetingClient() == null || pinpointManager.getTargetingClient().currentEndpoint() == null) {
            Logger.e(TAG, "pinpointManager not inited");
            return false;
        }
        if (key == null){
            Logger.e(TAG, "invalid parameter");
            return false;
        }
        if (!isSupportedFCM()){
            Logger.i(TAG, "doesn't support FCM");
            return false;
        }
        // Removes the key with all of its values, then sends the updated profile.
        pinpointManager.getTargetingClient().removeAttribute(key);
        pinpointManager.getTargetingClient().updateEndpointProfile();
        Logger.i(TAG, "removeAttribute key="+key);
        Logger.i(TAG, "currentEndPointProfile="+pinpointManager.getTargetingClient().currentEndpoint());
        return true;
    }

    public boolean removeAttribute(String key, String value){
        if (pinpointManager == null || pinpointManager.getTargetingClient() == null || pinpointManager.getTargetingClient().currentEndpoint() == null) {
            Logger.e(TAG, "pinpointManager not inited");
            return false;
        }
        // Unlike the list-based methods, there is no empty-string check, so an empty value just
        // fails the contains test below.
        if (key == null || value == null){
            Logger.e(TAG, "invalid parameter");
            return false;
        }
        if (!isSupportedFCM()){
            Logger.i(TAG, "doesn't support FCM");
            return false;
        }
        EndpointProfile endpointProfile = pinpointManager.getTargetingClient().currentEndpoint();
        if (endpointProfile.hasAttribute(key)){
            List<String> existingValues = endpointProfile.getAttribute(key);
            // Removes one matching entry; example: stored [X, Y] with value X becomes [Y] and is
            // written back with addAttribute.
            if (existingValues.contains(value)){
                existingValues.remove(value);
                pinpointManager.getTargetingClient().addAttribute(key, existingValues);
                pinpointManager.getTargetingClient().updateEndpointProfile();
                Logger.i(TAG, "removeAttribute removed value="+value);
            }else {
                Logger.i(TAG, "removeAttribute not existing value="+value);
            }
        }else {
            Logger.i(TAG, "Has not attribute with key="+key);
        }
        Logger.i(TAG, "currentEndPointProfile="+endpointProfile);
        // Returns true even when the key or value was absent, so true means only that the guards
        // passed.
        return true;
    }
}
