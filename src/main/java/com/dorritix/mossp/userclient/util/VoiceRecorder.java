/*
 * Records microphone audio into a raw AMR narrowband file at 8000 Hz. start creates the parent
 * directory if needed, then configures, prepares and starts the recorder. stop stops and releases
 * it. The single recorder is created with the object and released by stop, so one instance serves
 * one recording.
 */
package com.dorritix.mossp.userclient.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 本类 进行音频录制的工具
 */
public class VoiceRecorder {
    private static int sampleRate = 8000;
    final MediaRecorder recorder = new MediaRecorder();
    final String filePath;

    public VoiceRecorder(String filePath){
        this.filePath = filePath;
    }

    public void start() throws IOException {
        File directory = new File(filePath).getParentFile();
        // A missing directory is created with any missing ancestors. Failure raises IOException
        // before the recorder is configured.
        if(!directory.exists() && !directory.mkdirs()){
            throw new IOException("Path to file could not be created");
        }
        // MediaRecorder requires this order: source, format, encoder and rate, output file,
        // prepare, start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioSamplingRate(sampleRate);
        recorder.setOutputFile(filePath);
        recorder.prepare();
        recorder.start();
    }

    public void stop() {
        // The finally block releases the recorder even if stop throws, as it can when too little
        // was recorded.
        try {
            recorder.stop();
        } finally {
            recorder.release();
        }
    }

    public double getAmplitude() {
        if (recorder != null)  {
            // getMaxAmplitude gives the largest absolute sample since the previous call.
            return  (recorder.getMaxAmplitude());
        }
        return 0;
    }
}
