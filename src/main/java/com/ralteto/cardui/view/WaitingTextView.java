/*
 * Animates a trailing ellipsis by cycling the text through "", ".", ".." and "..." every 400 ms.
 * start posts the first message to a new handler, and each handled message sets the next text and
 * posts the next message for as long as the view is shown.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

public class WaitingTextView extends OpenSansTextView {

    String text;
    int number = 0;

    public WaitingTextView(Context context) {
        super(context);
    }

    public WaitingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // A Handler made with no arguments binds to the looper of the calling thread, so start
        // must run on a thread that has one.
        UpdateHandler mUpdateHandler = new UpdateHandler();
        mUpdateHandler.sendEmptyMessage(0);
    }

    class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the view is not shown no further message is posted, so the loop ends and a new
            // start call is needed to resume it.
            if (WaitingTextView.this.isShown()) {
                int messageId = msg.what;
                if (number == 0) {
                    number++;
                    setText("");
                } else if (number == 1) {
                    number++;
                    setText(".");
                } else if (number == 2) {
                    setText("..");
                    number++;
                } else {
                    setText("...");
                    number = 0;
                }

                sendEmptyMessageDelayed(messageId, 400);
            }

        }
    }
}
