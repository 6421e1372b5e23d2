package cafe.adriel.androidaudioconverter.callback;

/**
 * Stand-in for AndroidAudioConverter's load callback (see AndroidAudioConverter).
 */
public interface ILoadCallback {

    void onSuccess();

    void onFailure(Exception error);
}
