package io.microshow.rxffmpeg;

/**
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow:rxffmpeg, not served). The FFmpeg engine
 * is native code that is not here, so every command ends in onError and nothing is written.
 */
public class RxFFmpegInvoke {

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs command on the calling thread and reports to listener.
     */
    public void runCommand(String[] command, IFFmpegListener listener) {
        if (listener != null) {
            listener.onError("FFmpeg is not available");
        }
    }
}
