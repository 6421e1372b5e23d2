package cafe.adriel.androidaudioconverter;

import android.content.Context;

import java.io.File;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

/**
 * Stand-in for AndroidAudioConverter (cafe.adriel, JitPack, not on Maven Central): the FFmpeg
 * wrapper the app uses to turn recorded AAC into MP3. No FFmpeg binary exists here, so load()
 * reports failure (the app then keeps recordings as .aac and sets isSupportFFmpeg false) and
 * convert() fails as the real library does when FFmpeg was not loaded.
 */
public class AndroidAudioConverter {

    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter() {
    }

    public static void load(Context context, ILoadCallback callback) {
        callback.onFailure(new Exception("FFmpeg is not supported on this device"));
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File originalFile) {
        this.audioFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * FFmpeg never loads here, so every conversion fails.
     */
    public void convert() {
        callback.onFailure(new Exception("FFmpeg not loaded"));
    }
}
