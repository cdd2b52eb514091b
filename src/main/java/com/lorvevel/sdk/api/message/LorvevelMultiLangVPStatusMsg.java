/*
 * Wraps one multi-language voice prompt state in a message tagged MULTI_LANG_VOICE_PROMPT, and
 * getMsgContent casts msgContent back to that type.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

public class LorvevelMultiLangVPStatusMsg extends LorvevelBaseMsg {
    public LorvevelMultiLangVPStatusMsg(LorvevelMultiLangVoicePrompt voicePrompt) {
        this.messageId = LorvevelMessageID.MULTI_LANG_VOICE_PROMPT;
        this.msgContent = voicePrompt;
    }

    @Override
    public LorvevelMultiLangVoicePrompt getMsgContent() {
        return (LorvevelMultiLangVoicePrompt) msgContent;
    }
}
