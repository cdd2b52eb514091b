/*
 * Drives a LorvevelPeqMgr to write and read parametric EQ settings, and reports the outcome
 * through updateResult or updateGlobalResult. doSetEQSettings turns a flow's payload into band
 * data and extension data for the manager. The manager's callbacks then arrive in
 * LorvevelPeqListener1568. These callbacks share mTmpEqSettings, mRunningEqIndex and
 * mEqSettingList: OnLoadPeqUiData creates mTmpEqSettings, OnLoadPeqUiExtData fills in its category
 * and payload fields, and the LoadUiData completion reports it. Device notifications carry the
 * same UI and extension data as raw bytes and are reported as running EQ status.
 */
package com.lorvevel.sdk;

import com.lorvevel.libpeq.LorvevelPeqListener;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqUiDataStru;
import com.lorvevel.libpeq.model.PeqUiExtDataStru;
import com.lorvevel.libutils.Converter;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;
import com.lorvevel.sdk.api.message.LorvevelEQSettings;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class LorvevelPEQControl1568 extends LorvevelPEQControl{

	/**
	 * Cached settings object that every call with a non-zero category updates in place. It is
	 * added to mEqSettingList only when it is first created during a save.
	 */
	LorvevelEQSettings mLorvevelEQ101;
	
	public LorvevelPEQControl1568(LorvevelSDK LorvevelSDK, LorvevelConnector lorvevelConnector) {
		super(LorvevelSDK, lorvevelConnector);
		TAG = "AirohaPEQControl1568";
	}

	@Override
	protected void initMgr(){
		// Manager results come back through the listener registered under TAG on the next line.
		mLorvevelPeqMgr = new LorvevelPeqMgr(mTargetAddr, mAbstractHost, mLinkParam);
	    mLorvevelPeqMgr.addListener(TAG, new LorvevelPeqListener1568());
	    mLorvevelPeqMgr.setMgrStopWhenFail(true);
	}
	
	@Override
	protected  void doSetEQSettings(FlowObj flowObj){
		gLogger.d(TAG, "setAndEnable-begin");
		mLorvevelPeqMgr.setRespTimeout(10000);
		gLogger.d(TAG, "setRespTimeout-10000");
		// Earbuds with no partner are cancelled before any parameter is read.
		if(mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS){
			if(!mLorvevelSDK.gIsPartnerExisting){
				gLogger.d(TAG, "doSetEQSettings: partner is not exist.");
				updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
				return;
			}
		}
		// If the CategoryId parameter is absent, unboxing null here throws NullPointerException.
		int _categoryID = (Integer) flowObj.getParameter().get("CategoryId");
		LorvevelEQPayload _lorvevelEqPayload = (LorvevelEQPayload) flowObj.getParameter().get("Payload");
        mTmpSaveOrNot= (Boolean) flowObj.getParameter().get("SaveOrNot");
		
		// Cleared so that settings from an earlier call are not mistaken for this one.
		mTmpEqSettings = null;
		
		if(_categoryID == 0){
			mTmpEqSettings = new LorvevelEQSettings();
			mTmpEqSettings.setCategoryId(0);
			mTmpEqSettings.setStatus(1);
			mLorvevelPeqMgr.setPeqGroupIdx((byte) 0);
		}else if(_lorvevelEqPayload != null){
			// A null Rate means getEqSampleRate has no mapping for this sample rate, so the
			// request is cancelled.
			Rate rate = getEqSampleRate(_lorvevelEqPayload.getSampleRate());
			if(rate == null){
				gLogger.d(TAG, "SampleRate not support: " + _lorvevelEqPayload.getSampleRate());
				updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
				return;
			}
				if(mLorvevelEQ101!=null){
					mTmpEqSettings=mLorvevelEQ101;	
				}else{
					mTmpEqSettings = new LorvevelEQSettings();
					mTmpEqSettings.setStatus(0);	
					if(mTmpSaveOrNot){
						mEqSettingList.add(mTmpEqSettings);
					}	
					mLorvevelEQ101=mTmpEqSettings;
				}
				mTmpEqSettings.setCategoryId(_categoryID);
				mTmpEqSettings.setEqPayload(_lorvevelEqPayload);
			
			// -1 means no custom record exists at slot 0, so a new index one past the record count
			// is used; with 3 records the index becomes 4.
			byte index = (byte) mLorvevelPeqMgr.gMgrPeqData.getCustomIndex(0);
			if (index == -1) {  //no data at index
				index = (byte) (mLorvevelPeqMgr.gMgrPeqData.getEqRecordSize() + 1 );
			}
			
			// The sample rate is registered with the manager before the data that depends on it is
			// written.
			mLorvevelPeqMgr.addSampleRate( 
					rate, 
					_lorvevelEqPayload.getSampleRate());
			
			mLorvevelPeqMgr.UpdateAndSavePeqData(
					0,
					genPeqUiDataStru(_categoryID,_lorvevelEqPayload), 
					genPeqUiExtDataStru(_categoryID, _lorvevelEqPayload), 
					mTargetDeviceEnum, 
					mTmpSaveOrNot, 
					index);
		}
        else{
        	gLogger.d(TAG, "the eqPayload should not be null if index is 101~104");
        	updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
        }
     
		
		gLogger.d(TAG, "setAndEnable-end");
	}
	/**
	 * Builds exactly 10 band slots, so the payload must have at most 10 IIR parameters. Bandwidth
	 * is frequency divided by Q, for example 1000 Hz with Q 2 gives 500. Bands at or beyond
	 * getBandCount are zeroed. For category 1, only band 0 gets flag 1. Master gain is taken from
	 * the left gain only.
	 */
	protected PeqUiDataStru genPeqUiDataStru(int categoryId, LorvevelEQPayload lorvevelEQPayload){
		PeqBandInfo[] gPeqBandInfos = new PeqBandInfo[10];
		List<LorvevelEQPayload.EQIDParam> iirParams = lorvevelEQPayload.getIirParams();
		
		for (int i = 0; i < iirParams.size(); i++) {
			float freq = iirParams.get(i).getFrequency();
			float bw = freq/iirParams.get(i).getQValue();
			float gain = iirParams.get(i).getGainValue();
			
			if (i < lorvevelEQPayload.getBandCount()) {
				if(categoryId==1 && i !=0){
					gPeqBandInfos[i] = new PeqBandInfo(freq, bw, gain, (byte) 0);

				}else{
					gPeqBandInfos[i] = new PeqBandInfo(freq, bw, gain, (byte) 1);			
				}				
			}else{
				gPeqBandInfos[i] = new PeqBandInfo(0, 0, 0, (byte) 0);
			}
		}
		
		// Pads the unused slots with zeroed, flag-0 bands.
		for (int i = iirParams.size(); i < 10; i++) {
			gPeqBandInfos[i] = new PeqBandInfo(0, 0, 0, (byte) 0);
		}

		PeqUiDataStru uiDataStru = new PeqUiDataStru(gPeqBandInfos);
		uiDataStru.setMasterGain(lorvevelEQPayload.getLeftGain());
		return uiDataStru;
	}
	/**
	 * When no custom record exists at slot 0, it reports straight away. When the list is still
	 * empty, it requests slot 0's payload; if the LoadUiData completion arrives after
	 * OnLoadPeqUiData has appended to the list, the next call finds the list non-empty and
	 * reports.
	 */
	private void getEq101Payload(){
		gLogger.d(TAG, "getEq101Payload()");
		int index = mLorvevelPeqMgr.gMgrPeqData.getCustomIndex(0);
		if (index == -1) {
			notifyGetAllEqPayload();
			return;
		}
		if (mEqSettingList.size()==0){
			getCustomEqPayload(0);
			return;
		}
			notifyGetAllEqPayload();
		
	}
	
	/**
	 * Each callback ignores events when no flow is running, except OnActionError and
	 * notifyUpdateDeviceData. Exceptions are turned into STATUS_UNKNOWN.
	 */
	class LorvevelPeqListener1568 implements LorvevelPeqListener{

		@Override
		public void OnActionCompleted(LorvevelPeqMgr.Action action) {
			gLogger.d(TAG, "OnActionCompleted");
			if(action == null){
				gLogger.d(TAG, "action == null");
				return;
			}
			gLogger.d(TAG, "OnActionCompleted: " + action);
			if (mLorvevelSDK.mRunningFlow == null) {
				gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
				return;
			}
			try {
				switch(action){
				// Refreshes the record count and running index first. A running index of 0 is
				// answered with a preset setting. Any other index needs slot 0's custom payload
				// read back from the device.
				case GetEqSetting:
					mLorvevelPeqMgr.getPeqDefaultGroupNum();
					mTotalEqCount = mLorvevelPeqMgr.gMgrPeqData.getEqRecordSize();
			        mRunningEqIndex= mLorvevelPeqMgr.getPEQIdx();
					gLogger.d(TAG, "mRunningEqIndex= " + mRunningEqIndex);
					switch(mLorvevelSDK.mRunningFlow.getFlowEnum()){
						case GET_RUNNING_EQ_SETTINGS:
							if(mRunningEqIndex==0){
								LorvevelEQSettings settings = generatePresetEqSetting(mRunningEqIndex);
								LinkedList<LorvevelEQSettings> eqSettings = new LinkedList<LorvevelEQSettings>();
								eqSettings.add(settings);
								LorvevelEQStatusMsg eqStatusMsg = new LorvevelEQStatusMsg(eqSettings);
								eqStatusMsg.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
								updateResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
								break;
							}
							getCustomEqPayload(0);//get 101 payload
							break;						
						case GET_ALL_EQ_SETTINGS:
							getEq101Payload();
							break;
		
					}
					break;
				// Both a write and a group switch report the mTmpEqSettings prepared in
				// doSetEQSettings as PEQ_INFO.
				case UpdateAndSave:
				case SetPEQGroupIdx:
				{
					mLorvevelPeqMgr.getPeqDefaultGroupNum();
					mTotalEqCount = mLorvevelPeqMgr.gMgrPeqData.getEqRecordSize();
			        mRunningEqIndex= mLorvevelPeqMgr.getPEQIdx();
					LinkedList<LorvevelEQSettings> eqSettings = new LinkedList<LorvevelEQSettings>();
					eqSettings.add(mTmpEqSettings);
					LorvevelEQStatusMsg eqStatusMsg = new LorvevelEQStatusMsg(eqSettings);
					eqStatusMsg.setMessageId(LorvevelMessageID.PEQ_INFO);
					updateResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
					break;
				}
				// By this point OnLoadPeqUiData and OnLoadPeqUiExtData have filled mTmpEqSettings
				// for the running flow. For GET_ALL_EQ_SETTINGS, control goes back to
				// getEq101Payload.
				case LoadUiData:
					switch(mLorvevelSDK.mRunningFlow.getFlowEnum()){
					case GET_RUNNING_EQ_SETTINGS:

						LinkedList<LorvevelEQSettings> eqSettings = new LinkedList<LorvevelEQSettings>();
						eqSettings.add(mTmpEqSettings);
						LorvevelEQStatusMsg eqStatusMsg = new LorvevelEQStatusMsg(eqSettings);
						if(mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EQ_SETTINGS){
							eqStatusMsg.setMessageId(LorvevelMessageID.PEQ_INFO);
						}else{
							eqStatusMsg.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
						}
			            eqStatusMsg.setMsgContent(eqSettings);
				        updateResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
					break;		
					case GET_ALL_EQ_SETTINGS:
						getEq101Payload();
						break;
					}
					break;
				}
			
			} catch (Exception e) {
				gLogger.e(e);
				updateResult(LorvevelStatusCode.STATUS_UNKNOWN, null);
			}
	        
		}


		@Override
		public void OnActionError(LorvevelPeqMgr.Action action) {
			gLogger.d(TAG, "OnActionError: " + action);
			try {
				LorvevelBaseMsg baseMsg = null;
				if (mLorvevelSDK.mRunningFlow == null) {
					gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
				}else{
					gLogger.d(TAG, "RunningFlow: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
		    		baseMsg = new LorvevelBaseMsg();
					baseMsg.setMessageId(mLorvevelSDK.mRunningFlow.getMsgID());
				}
				
		        updateResult(LorvevelStatusCode.STATUS_FAIL, baseMsg);
			} catch (Exception e) {
				gLogger.e(e);
				updateResult(LorvevelStatusCode.STATUS_UNKNOWN, null);
			}	        
		}


		@Override
		public void OnLoadPeqUiData(PeqUiDataStru peqUiDataStru) {
			gLogger.d(TAG, "OnLoadPeqUiData");
			if (mLorvevelSDK.mRunningFlow == null) {
				gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
				return;
			}
			
			try {
				if (peqUiDataStru == null) { 
					updateResult(LorvevelStatusCode.STATUS_FAIL, null);
					return;
				}
				// In GET_ALL_EQ_SETTINGS the entry is appended with index equal to the list size
				// plus one, so the first entry gets 1. The method then returns without marking it
				// as running.
				if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS) {
					int index=mEqSettingList.size()+1;
					mTmpEqSettings = generateCustomEqSetting(index, peqUiDataStru);
					mEqSettingList.add(mTmpEqSettings);
				  return;
				}
				// Otherwise this becomes the running setting that OnLoadPeqUiExtData and the
				// LoadUiData completion expect.
				mTmpEqSettings = generateCustomEqSetting(mRunningEqIndex, peqUiDataStru);
				mTmpEqSettings.setStatus(1);
			    
		
			} catch (Exception e) {
				gLogger.e(e);
				updateResult(LorvevelStatusCode.STATUS_UNKNOWN, null);
			}
		}
		@Override
		public void OnLoadPeqUiExtData(PeqUiExtDataStru peqUiExtStru) {
			gLogger.d(TAG, "OnLoadPeqUiExtData");
			if (mLorvevelSDK.mRunningFlow == null) {
				gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
				return;
			}
			
			try {
				if (peqUiExtStru == null) { 
					updateResult(LorvevelStatusCode.STATUS_FAIL, null);
					return;
				}
				mTmpEqSettings.setCategoryId(peqUiExtStru.getCategoryID());
				if(mTmpEqSettings.getCategoryId()==1){//no payload
                    mTmpEqSettings.setEqPayload(null);
				}else{
					mTmpEqSettings.getEqPayload().setIndex(peqUiExtStru.getPayloadID());
					mTmpEqSettings.getEqPayload().setSampleRate(peqUiExtStru.getSampleRate());
					mTmpEqSettings.getEqPayload().setBandCount(peqUiExtStru.getBandCount());
					
					
					mTmpEqSettings.getEqPayload().setLeftGain((float) peqUiExtStru.getMasterGain());
					mTmpEqSettings.getEqPayload().setRightGain((float) peqUiExtStru.getMasterGain());
					mTmpEqSettings.getEqPayload().setCalibration(0);
				}	
				gLogger.d(TAG, "CategoryId= " + mTmpEqSettings.getCategoryId());
			  return;

			} catch (Exception e) {
				gLogger.e(e);
				updateResult(LorvevelStatusCode.STATUS_UNKNOWN, null);
			}
		}

		@Override
		public void OnResponseTimeout(String timeoutAction) {
			gLogger.d(TAG, "onResponseTimeout: " + timeoutAction);
			if (mLorvevelSDK.mRunningFlow == null) {
				gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
				return;
			}
			
			try {
	    		LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
				baseMsg.setMessageId(mLorvevelSDK.mRunningFlow.getMsgID());
				gLogger.d(TAG, "RunningFlow: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
		        updateResult(LorvevelStatusCode.STATUS_TIMEOUT, baseMsg);
			} catch (Exception e) {
				gLogger.e(e);
				updateResult(LorvevelStatusCode.STATUS_UNKNOWN, null);
			}		
		}



		@Override
		public void OnLoadBackupPeqSubContent() {
			gLogger.d(TAG, "OnLoadBackupPeqSubContent");
		}


		@Override
		public void notifyUpdateDeviceData(int moduleId, Object obj) {
            gLogger.d(TAG, "notifyUpdateDeviceData");
			try {
				byte[] devPalue = (byte[]) obj;
				if (moduleId == LorvevelNotifyModuleId.NOTIFY_EQ_UI_PARAM.getValue()) {
					mRunningEqIndex = (byte) devPalue[0];
					int uiLength=Converter.bytesToU16(devPalue[2], devPalue[1]);
					byte[] uiPara = new byte[uiLength];
					System.arraycopy(devPalue, 3, uiPara, 0, uiLength);
					PeqUiDataStru uiIndication = new PeqUiDataStru(uiPara);
					gLogger.d(TAG, "notify_ui = " + uiIndication.getPeqBandInfoString());//get eq band info ui indication
					mTmpEqSettings = generateCustomEqSetting(mRunningEqIndex, uiIndication);
					mTmpEqSettings.setStatus(1);
					
					int uiExtLength=Converter.bytesToU16(devPalue[uiLength+4], devPalue[uiLength+3]);
					byte[] uiExtPara = new byte[uiExtLength];
					System.arraycopy(devPalue, uiLength+5, uiExtPara, 0, uiExtLength);
					PeqUiExtDataStru uiExtIndica = new PeqUiExtDataStru(); 
					
					// Extension fields in order: category at 0–3, payload id at 4–7, sample rate
					// at 8–11, band count at 12–13, master gain at 14–17.
					byte[] CategoryID =  Arrays.copyOfRange(uiExtPara, 0, 4); 
					byte[] PayloadID =  Arrays.copyOfRange(uiExtPara, 4, 8);
					byte[] SampleRate =  Arrays.copyOfRange(uiExtPara, 8, 12);
					byte[] BandCount =  Arrays.copyOfRange(uiExtPara, 12, 14);
					byte[] MasterGain =  Arrays.copyOfRange(uiExtPara, 14, 18);
					
					uiExtIndica.setCategoryID(Converter.bytesToInt32(CategoryID));
					uiExtIndica.setPayloadID(Converter.bytesToInt32(PayloadID));
					uiExtIndica.setSampleRate(Converter.bytesToInt32(SampleRate));
					uiExtIndica.setBandCount(Converter.bytesToShort(BandCount[1], BandCount[0]));
					// Integer division, so a raw value of 250 becomes 2 here. The payload gains
					// below divide by 100f and keep 2.5.
					uiExtIndica.setMasterGain(Converter.bytesToInt32(MasterGain)/100);
					gLogger.d(TAG, "notify_ui_ext = " + uiExtIndica.getPeqUiExtDataString());//get eq Ext info ui indication
					
					mTmpEqSettings.setCategoryId(uiExtIndica.getCategoryID());
					mTmpEqSettings.getEqPayload().setIndex(uiExtIndica.getPayloadID());
					mTmpEqSettings.getEqPayload().setSampleRate(uiExtIndica.getSampleRate());
					mTmpEqSettings.getEqPayload().setBandCount(uiExtIndica.getBandCount());
					
					
					mTmpEqSettings.getEqPayload().setLeftGain(Converter.bytesToInt32(MasterGain) / 100f);
					mTmpEqSettings.getEqPayload().setRightGain(Converter.bytesToInt32(MasterGain) / 100f);
					mTmpEqSettings.getEqPayload().setCalibration(0);
					
					LinkedList<LorvevelEQSettings> eqSettings = new LinkedList<LorvevelEQSettings>();
					eqSettings.add(mTmpEqSettings);
					
					LorvevelEQStatusMsg eqStatusMsg = new LorvevelEQStatusMsg(eqSettings);
					eqStatusMsg.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
		            eqStatusMsg.setMsgContent(eqSettings);
			        // The message goes through updateGlobalResult because it arrives unsolicited.
			        // This callback does not check mRunningFlow.
			        updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
				}
			} catch (Exception e) {
                gLogger.e(e);
			}
			
		}
	}
}
