package com.ralteto.cardui.ui.fragment.gesture.refactorconfig

import com.quavorio.sdk.message.GestureInfo
import com.ralteto.cardui.listener.OnVAPopupListener
import com.ralteto.cardui.ui.fragment.voiceassistant.VA3PopWindow

/**
 * The restart pop-up's listener under the name CustomizeGestureUi3Card uses; the work is
 * CustomizeGestureUi3CardRestartListener's.
 */
class RestartPopUpListener(
    popUpWindow: VA3PopWindow,
    targetGestureList: List<GestureInfo>
) : OnVAPopupListener by CustomizeGestureUi3CardRestartListener(popUpWindow, targetGestureList)
