package cafe.adriel.androidaudioconverter.model;

/**
 * Stand-in for AndroidAudioConverter's target formats (see AndroidAudioConverter); the app asks
 * only for MP3.
 */
public enum AudioFormat {
    MP3
}
