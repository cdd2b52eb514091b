/*
 * Wraps a share mode state that is built either from an enum value or from a state byte. The byte
 * constructor maps 0x00 to 0x03 onto STATE_NORMAL through STATE_LEAVING.
 */
package com.lorvevel.sdk.api.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LorvevelShareModeInfo implements Serializable {
    
    @SerializedName("shareModeState")
    private ShareModeState shareModeState;
    
    public LorvevelShareModeInfo(ShareModeState state) {
        this.shareModeState = state;
    }
    
    public LorvevelShareModeInfo(byte state) {
        switch (state){
            case 0x00:
                this.shareModeState = ShareModeState.STATE_NORMAL;
                break;
            case 0x01:
                this.shareModeState = ShareModeState.STATE_PREPARING;
                break;
            case 0x02:
                this.shareModeState = ShareModeState.STATE_SHARING;
                break;
            case 0x03:
                this.shareModeState = ShareModeState.STATE_LEAVING;
                break;
            // Any other byte ends up here and leaves shareModeState null, so new
            // LorvevelShareModeInfo((byte) 5).getShareModeState() returns null.
            default:
                break;
        }
    }
    
    public ShareModeState getShareModeState() {
        return this.shareModeState;
    }
    
    public enum ShareModeState {

        /**
         * STATE_SET_SUCCESS, with value -1, cannot come from the byte constructor and is reached
         * only by passing the enum directly.
         */
        STATE_SET_SUCCESS(-1, "STATE_SET_SUCCESS"),
        STATE_NORMAL(0, "STATE_NORMAL"),
        STATE_PREPARING(1, "STATE_PREPARING"),
        STATE_SHARING(2, "STATE_SHARING"),
        STATE_LEAVING(3, "STATE_LEAVING"),
        ;
        
        private int mValue;
        private String mName;
        
        /**
         * Each constant's name string repeats its own constant name, so getName returns the same
         * text as name().
         */
        ShareModeState(int value, String name) {
            this.mValue = value;
            this.mName = name;
        }
        
        public int getValue() {
            return this.mValue;
        }
        
        public String getName() {
            return this.mName;
        }
        
    }
    
}
