// Stand-in for the chip vendor's binary library (libanc): environment detection result.
package com.lorvevel.libanc.model;

public class EnvironmentDetectionInfo {
    private final int level;
    private final double ffGain;
    private final double fbGain;
    private final int agentStationaryNoise;
    private final int partnerStationaryNoise;

    public EnvironmentDetectionInfo(int level, double ffGain, double fbGain, int agentStationaryNoise, int partnerStationaryNoise) {
        this.level = level;
        this.ffGain = ffGain;
        this.fbGain = fbGain;
        this.agentStationaryNoise = agentStationaryNoise;
        this.partnerStationaryNoise = partnerStationaryNoise;
    }

    public int getLevel() {
        return level;
    }

    public double getFFGain() {
        return ffGain;
    }

    public double getFBGain() {
        return fbGain;
    }

    public int getAgentStationaryNoise() {
        return agentStationaryNoise;
    }

    public int getPartnerStationaryNoise() {
        return partnerStationaryNoise;
    }
}
