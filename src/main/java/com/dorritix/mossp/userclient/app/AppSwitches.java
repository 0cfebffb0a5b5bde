package com.dorritix.mossp.userclient.app;

import android.text.TextUtils;

import com.dorritix.mossp.userclient.util.PrefsUtil;

/**
 * The app's switches. The persisted ones are the preferences of PrefsUtil: the sound prompt of
 * the settings screen (voice prompting) and its shake/vibrate prompt, the desktop shortcut, the
 * device-info upload, the order message animation and this version's first launch.
 */
public class AppSwitches {

	private boolean enabled = true;
	private boolean sendExpressSkip;

	public boolean isSoundEnabled() {
		return PrefsUtil.isVoicePrompting();
	}

	public boolean isVibrateEnabled() {
		return PrefsUtil.isShakePrompting();
	}

	public boolean isVoiceEntryOn() {
		return PrefsUtil.isVoicePrompting();
	}

	public void setVoiceEntryOn(boolean on) {
		PrefsUtil.setVoicePrompting(on);
	}

	public boolean isShakeOn() {
		return PrefsUtil.isShakePrompting();
	}

	public void setShakeOn(boolean on) {
		PrefsUtil.setShakePrompting(on);
	}

	public boolean isShortcutNeeded() {
		return PrefsUtil.isDesktopShortcut();
	}

	public void setShortcutNeeded(boolean needed) {
		PrefsUtil.setDesktopShortcut(needed);
	}

	public void setNeedUploadDeviceInfo(boolean need) {
		PrefsUtil.setUploadDeviceInfo(need);
	}

	public void setMessageAnimating(boolean animating) {
		PrefsUtil.setIndentMsgIconAnimation(animating);
	}

	/** True while the user has no account yet. */
	public boolean isLoginRequired() {
		return TextUtils.isEmpty(PrefsUtil.getUserId());
	}

	public boolean isFirstLaunch() {
		return PrefsUtil.isBusinessGuidance();
	}

	public void setFirstLaunch(boolean first) {
		PrefsUtil.setBusinessGuidance(first);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSendExpressSkip(boolean skip) {
		this.sendExpressSkip = skip;
	}
}
