// Stand-in for the chip vendor's binary library (libpeq): one step of a PEQ action.
package com.lorvevel.libpeq.stage;

public interface IPeqStage {
    void sendCmd();

    boolean isWaitingResp();

    void handleRespOrInd(int raceId, byte[] packet, int raceType);

    boolean isError();

    /** Resends once after a failure or timeout; false when no retry is left. */
    boolean doRetry();

    boolean isCompleted();

    String getSimpleName();
}
