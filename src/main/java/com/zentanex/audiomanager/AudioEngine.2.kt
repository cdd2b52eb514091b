package com.zentanex.audiomanager

class AudioEngine : SessionManager.SessionMgrDelegate {
	private val sessionMgr = SessionManager()
	/**
	 * Empty until defineAVNOperations runs. A second call puts the same keys again and replaces
	 * each entry rather than adding to it.
	 */
	private var operations = HashMap<Operations, Array<commandElement>>()

	// Builds the table of operations: each operation maps to the commands sent for it,
	// with the handler that prepares each request and the one that handles its response.
	fun defineAVNOperations() {
		// HashMap.put replaces any earlier entry for a key, so when a key is put more than once
		// only the last array is kept.
		operations.put(Operations.HeadsetInfo, arrayOf(
			commandElement(Action.Get,"AccHWVersion",::noop ,::accHWVersionResponse),
			commandElement(Action.Get,"AccFWVersion",::noop, ::accFWVersionResponse),
			commandElement(Action.Get,"AccManufacturer",::noop, ::accManfResponse),
			commandElement(Action.Get,"AccProductName",::noop, ::accProductResponse),
			commandElement(Action.Get,"AccModelName",::noop, ::accModelResponse),
			commandElement(Action.Get,"AppSerialNumber",::noop, ::accSerialNumResponse)
		))
		operations.put(Operations.ClearBuffer, arrayOf(
			commandElement(Action.Get, "FlashZero", ::clearBuffer, ::checkResponse))
		)
		// These three send the same Get of ImageSetSelect and differ only in the handler that
		// takes the response.
		operations.put(Operations.ReadFWInfo, arrayOf(
			commandElement(Action.Get,"ImageSetSelect",::pre,::processFWInfo))
		)
		operations.put(Operations.ReadFWSet, arrayOf(
			commandElement(Action.Get,"ImageSetSelect",::pre,::processFWSet))
		)
		operations.put(Operations.ReadImageSet, arrayOf(
			commandElement(Action.Get,"ImageSetSelect",::pre,::processImageSet))
		)
		operations.put(Operations.SetImageSet, arrayOf(
			commandElement(Action.Set,"ImageSetSelect",::imageSet,::processImageSet))
		)
		//READ ExecMode
		operations.put(Operations.ImageType,arrayOf(
			commandElement(Action.Get, "ExecMode",::pre ,::cl1)))

		//Run2App
		operations.put(Operations.Run2AppMode,arrayOf(
			commandElement(Action.Set, "BootControl", ::enableRun2App, ::processRun2AppCommand),
			commandElement(Action.Set, "Reset", ::noop, ::resetResponse)))
		operations.put(Operations.ResetAccessory, arrayOf(
			commandElement(Action.Set, "Reset", ::noop, ::resetResponse)
		))
		operations.put(Operations.ImageType, arrayOf(
			commandElement(Action.Get, "ExecMode", ::noop, ::parseResponse)))
		operations.put(Operations.ImageTypeForRun2App, arrayOf(
			commandElement(Action.Get, "ExecMode", ::noop, ::handleExecModeRun2App)
		))
		operations.put(Operations.CheckAccReadiness, arrayOf(
			commandElement(Action.Get, "ExecMode", ::noop, ::accReadyResponse)
		))

		operations.put(Operations.AuthImageType, arrayOf(
			commandElement(Action.Get, "ExecMode", ::noop, ::authImageType)
		))

		operations.put(Operations.CheckExecMode, arrayOf(
			commandElement(Action.Get, "ExecMode", ::noop, ::confirmBtlMode)
		))

		operations.put(Operations.ImageUpdatePrecondition, arrayOf(
			commandElement(Action.Get, "ExecMode", ::noop, ::getReadyForUpdate)
		))

		operations.put(Operations.ImageSwitchPrecondition, arrayOf(
			commandElement(Action.Get, "ExecMode", ::noop, ::getReadyForSwitch)
		))

		// The challenge is read before the response is set. The auth status is read both before
		// and after that exchange.
		operations.put(Operations.AuthenticateAppMode,arrayOf(
			commandElement(Action.Get, "AppAuthStatus", ::noop, ::checkAuthorization),
			commandElement(Action.Get, "AppSerialNumber",::noop, ::getSerialNumber),
			commandElement(Action.Get, "AppAuthChallenge", ::noop, ::applyChallengeKey),
			commandElement(Action.Set, "AppAuthResponse", ::noop, ::parseResponse),
			commandElement(Action.Get, "AppAuthStatus", ::noop, ::processAuthorizationSequence))
			)


		// Same five-step shape as AuthenticateAppMode, but with the FlashAccess commands and
		// SerialNumber in place of the App ones.
		operations.put(Operations.AuthenticateBtlMode,arrayOf(
			commandElement(Action.Get, "FlashAccessStatus", ::noop, ::checkAuthorization),
			commandElement(Action.Get, "SerialNumber", ::noop, ::getSerialNumber),
			commandElement(Action.Get, "FlashAccessChallenge", ::noop, ::applyChallengeKey),
			commandElement(Action.Set, "FlashAccessResponse", ::noop, ::handleAccessReponse),
			commandElement(Action.Get, "FlashAccessStatus", ::noop, ::processAuthorizationSequence)))


		operations.put(Operations.EraseImage, arrayOf(commandElement(Action.Set,"FlashErase",::noop, ::parseResponse)))

		operations.put(Operations.WriteImage, arrayOf(
			commandElement(Action.Set,"FlashWrite",::noop, ::writeDone)))

		operations.put(Operations.WriteImageAndComplete, arrayOf(
			commandElement(Action.Set,"FlashWrite",::noop, ::imageUpdateComplete)))

		operations.put(Operations.ValidateImage, arrayOf(
			commandElement(Action.Set,"FlashCommit", ::noop, ::parseResponse)
		))

		// sessionMgr::invalidateFlash is bound to the sessionMgr this engine was created with.
		// That property is initialized before any method of the engine can run.
		operations.put(Operations.InvalidateFlash, arrayOf(
			commandElement(Action.Set, "FlashCommit", sessionMgr::invalidateFlash, ::processInvalidateFlash)
		))

		// All image-info entries share storeVersion, so only the request handler tells them apart.
		// These Btl and Type1 entries read FlashCommit, and the App entries below read ImageInfo.
		operations.put(Operations.ParamsImageInfoBtl,arrayOf(commandElement(Action.Get,"FlashCommit",::setParamImage,::storeVersion)))
		operations.put(Operations.FwImageInfoBtl,arrayOf(commandElement(Action.Get,"FlashCommit",::setFwImage,::storeVersion)))
		operations.put(Operations.DataImageInfoBtl,arrayOf(commandElement(Action.Get,"FlashCommit",::setDataImage,::storeVersion)))

		operations.put(Operations.Type1ParamsImageInfo,arrayOf(commandElement(Action.Get,"FlashCommit",::setType1ParamImage,::storeVersion)))
		operations.put(Operations.Type1FwImageInfo,arrayOf(commandElement(Action.Get,"FlashCommit",::setType1FwImage,::storeVersion)))
		operations.put(Operations.Type1DataImageInfo,arrayOf(commandElement(Action.Get,"FlashCommit",::setType1DataImage,::storeVersion)))

		operations.put(Operations.ParamsImageInfoApp,arrayOf(commandElement(Action.Get,"ImageInfo",::setParamImage,::storeVersion)))
		operations.put(Operations.FwImageInfoApp,arrayOf(commandElement(Action.Get,"ImageInfo",::setFwImage,::storeVersion)))
		operations.put(Operations.DataImageInfoApp,arrayOf(commandElement(Action.Get,"ImageInfo",::setDataImage,::storeVersion)))
		operations.put(Operations.Jump2Bootloader, arrayOf(commandElement(Action.Set, "JumpToBootloader", ::noop, ::parseResponse)))

		operations.put(Operations.tester, arrayOf(
			commandElement(Action.Get, "ImageType", ::noop ,::parseResponse),
			commandElement(Action.Get, "AccSerialNumber", ::noop ,::parseResponse),
			commandElement(Action.Get, "AppAuthStatus", ::noop ,::parseResponse)))
		operations.put(Operations.Run2AppValidy, arrayOf(
			commandElement(Action.Get, "FlashCommit", ::setFwImage, ::checkRun2AppValidity)))

		// Two Set steps bound to sessionMgr: FlashCommit with its write-status check, then
		// CommitConfigParams with its own check.
		operations.put(Operations.FinalizeUpdate, arrayOf(
			commandElement(Action.Set, "FlashCommit", sessionMgr::commitImage, sessionMgr::validateImageWriteStatus),
			commandElement(Action.Set, "CommitConfigParams", ::noop, sessionMgr::validateParamsCommit)))
		// Unlike FinalizeUpdate, this entry has a single FlashCommit step and no
		// CommitConfigParams step.
		operations.put(Operations.FinalizeDummyUpdate, arrayOf(
			commandElement(Action.Set, "FlashCommit", sessionMgr::commitDummyImage, sessionMgr::validateDummyWriteStatus)))

		operations.put(Operations.BundleVersion, arrayOf(
			commandElement(Action.Set, "AccFWVersion", ::noop, ::handleAccFWVersion),
			commandElement(Action.Set, "CommitConfigParams", ::noop, ::handleAccFWVersionCommit)))
		// Each reuse entry first gets FlashCommit for the chosen image, then sets FlashCommit with
		// its own request handler.
		operations.put(Operations.ReuseParametersImage, arrayOf(
			commandElement(Action.Get, "FlashCommit", ::setParamImage, ::reuseImageSection),
			commandElement(Action.Set, "FlashCommit", ::setReuseImageInfo, ::parseResponse)))

		operations.put(Operations.ReuseFirmwareImage, arrayOf(
			commandElement(Action.Get, "FlashCommit", ::setFwImage, ::reuseImageSection),
			commandElement(Action.Set, "FlashCommit", ::setFwImage, ::parseResponse)))

		operations.put(Operations.ReuseDataImage, arrayOf(
			commandElement(Action.Get, "FlashCommit", ::setDataImage, ::reuseImageSection),
			commandElement(Action.Set, "FlashCommit", ::setDataImage, ::parseResponse)))

		operations.put(Operations.ReUseImage, arrayOf(
			commandElement(Action.Set,"FlashCommit", ::setReuseImageInfo, ::updateReuseImageMap)))
	}

}
