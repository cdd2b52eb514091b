// Stand-in for the chip vendor's binary library (libpeq): the PEQ manager's working data: the
// stage queue, the EQ records of the device's PEQ subset, the NV keys and payloads of the next
// writes.
package com.lorvevel.libpeq.model;

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.stage.IPeqStage;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MgrPeqData {
    /** NV keys of the UI data, its extension and its peak, one per custom EQ (offset 0..3). */
    public static final int NVKEY_PEQ_UI_DATA_BASE = 0xEF00;
    public static final int NVKEY_PEQ_UI_EXT_DATA_BASE = 0xEF10;
    public static final int NVKEY_PEQ_UI_PEAK_DATA_BASE = 0xEF20;

    public IPeqStage mCurrentStage;
    public Queue<IPeqStage> mPeqStageQueue = new ConcurrentLinkedQueue<>();
    /** 1-based position of the running EQ in the subset; 0 is EQ off. */
    public byte mPEQIdx;
    public byte[] mSaveCoefPaload;

    private LinkedList<AudioPathRecord> mEqRecordList = new LinkedList<>();
    private int mAudioPathGroupNvKey = -1;
    private int mPeqUiDataNvKey;
    private int mPeqUiExtDataNvKey;
    private int mPeqUiPeakDataNvKey;
    private int mPeqCoefTargetNvKey = -1;
    private byte[] mSavePeqUiDataPayload;
    private byte[] mSavePeqUiExtDataPayload;
    private byte[] mSavePeqUiPeakDataPayload;
    private byte[] mWriteBackPeqSubsetContent;
    private byte[] mBackupPeqSubsetContent;
    private PeqUiExtDataStru mBackupPeqUiExtStru;

    public void clearStageQueue() {
        mPeqStageQueue.clear();
    }

    public AudioPathRecord getEqRecord(int index) {
        if (index < 0 || index >= mEqRecordList.size())
            return null;
        return mEqRecordList.get(index);
    }

    public int getEqRecordSize() {
        return mEqRecordList.size();
    }

    public LinkedList<AudioPathRecord> getEqRecordtList() {
        return mEqRecordList;
    }

    public void setEqRecordList(LinkedList<AudioPathRecord> list) {
        mEqRecordList = list;
    }

    /** 1-based position of the record with this category, or -1. */
    public int getEqIndex(int catID) {
        for (int i = 0; i < mEqRecordList.size(); i++) {
            if (mEqRecordList.get(i).catID == catID)
                return i + 1;
        }
        return -1;
    }

    /** 1-based position of the n-th custom EQ record (0 is the first), or -1. */
    public int getCustomIndex(int n) {
        int seen = 0;
        for (int i = 0; i < mEqRecordList.size(); i++) {
            if (mEqRecordList.get(i).isCustom && seen++ == n)
                return i + 1;
        }
        return -1;
    }

    public int getAudioPathGroupNvKey() {
        return mAudioPathGroupNvKey;
    }

    public void setAudioPathGroupNvKey(int key) {
        mAudioPathGroupNvKey = key;
    }

    public int getPeqUiDataNvKey() {
        return mPeqUiDataNvKey;
    }

    public void setPeqUiDataNvKey(int offset) {
        mPeqUiDataNvKey = NVKEY_PEQ_UI_DATA_BASE + offset;
    }

    public int getPeqUiExtDataNvKey() {
        return mPeqUiExtDataNvKey;
    }

    public void setPeqUiExtDataNvKey(int offset) {
        mPeqUiExtDataNvKey = NVKEY_PEQ_UI_EXT_DATA_BASE + offset;
    }

    public int getPeqUiPeakDataNvKey() {
        return mPeqUiPeakDataNvKey;
    }

    public void setPeqUiPeakDataNvKey(int offset) {
        mPeqUiPeakDataNvKey = NVKEY_PEQ_UI_PEAK_DATA_BASE + offset;
    }

    public int getPeqCoefTargetNvKey() {
        return mPeqCoefTargetNvKey;
    }

    public void setPeqCoefTargetNvKey(int offset) {
        mPeqCoefTargetNvKey = LorvevelPeqMgr.NVKEY_AUDIO_COEF_BASE + LorvevelPeqMgr.AUDIO_CUSTOM_COEF_OFFSET + offset;
    }

    public void resetPeqCoefTargetNvKey() {
        mPeqCoefTargetNvKey = -1;
    }

    public byte[] getSavePeqUiDataPayload() {
        return mSavePeqUiDataPayload;
    }

    public void setSavePeqUiDataPayload(byte[] payload) {
        mSavePeqUiDataPayload = payload;
    }

    public byte[] getSavePeqUiExtDataPayload() {
        return mSavePeqUiExtDataPayload;
    }

    public void setSavePeqUiExtDataPayload(byte[] payload) {
        mSavePeqUiExtDataPayload = payload;
    }

    public byte[] getSavePeqUiPeakDataPayload() {
        return mSavePeqUiPeakDataPayload;
    }

    public void setSavePeqUiPeakDataPayload(byte[] payload) {
        mSavePeqUiPeakDataPayload = payload;
    }

    public byte[] getWriteBackPeqSubsetContent() {
        return mWriteBackPeqSubsetContent;
    }

    public void setWriteBackPeqSubsetContent(byte[] content) {
        mWriteBackPeqSubsetContent = content;
    }

    public byte[] getBackupPeqSubsetContent() {
        return mBackupPeqSubsetContent;
    }

    public void setBackupPeqSubsetContent(byte[] content) {
        mBackupPeqSubsetContent = content;
    }

    public PeqUiExtDataStru getBackupPeqUiExtStru() {
        return mBackupPeqUiExtStru;
    }

    public void setBackupPeqUiExtStru(PeqUiExtDataStru stru) {
        mBackupPeqUiExtStru = stru;
    }
}
