/*
 * Switches the camera's torch on and off through one lazily created shared instance holding at
 * most one open camera; openLight opens it when needed, closeLight turns the flash off and
 * releases it.
 */
package com.dorritix.mossp.userclient.scan;

import android.hardware.Camera;

/**
 * 扫描界面使用的摄像头管理：打开、关闭闪光灯
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private Camera camera;

	private CameraManager() {
	}

	public static CameraManager get() {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
		return cameraManager;
	}

	/**
	 * 打开闪光灯常亮；设备没有摄像头或不支持常亮时抛出异常
	 */
	public void openLight() {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new RuntimeException("no camera");
			}
		}
		Camera.Parameters parameters = camera.getParameters();
		if (parameters.getSupportedFlashModes() == null
				|| !parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
			// Released before throwing, so an unsupported device keeps no camera held and the next
			// call reopens it.
			camera.release();
			camera = null;
			throw new RuntimeException("no torch");
		}
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		camera.startPreview();
	}

	/**
	 * 关闭闪光灯并释放摄像头
	 */
	public void closeLight() {
		// No camera held means nothing to do.
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

}
