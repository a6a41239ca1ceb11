/*
 * Turns a sound file name into the matching raw resource ID, so a stored name can become a
 * playable resource.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard;

public class Click_RawWrapper {
    public static int getRaw(String sound) {
        // Null needs its own check because a switch on a null String throws NullPointerException.
        if (sound == null) return -1;
        switch (sound) {
// Sounds
            case "clicking.mp3":
                return R.raw.clicking;
            case "tweet.mp3":
                return R.raw.tweet;
            case "knob.mp3":
                return R.raw.knob;
            case "question_raised.mp3":
                return R.raw.question_raised;
            case "credulous.mp3":
                return R.raw.credulous;
            case "get_outta_here.mp3":
                return R.raw.get_outta_here;
            case "through_teeth.mp3":
                return R.raw.through_teeth;
            case "inquisitiveness.mp3":
                return R.raw.inquisitiveness;
            case "worthwhile.mp3":
                return R.raw.worthwhile;
            case "samsung_sound.wav":
                return R.raw.samsung_sound;
            case "iphone_sound.wav":
                return R.raw.iphone_sound;
            case "blop_mark.wav":
                return R.raw.blop_mark;
            // Names must match exactly, including case and extension, so anything else also yields
            // -1 and callers must check for -1 before using the ID.
            default:
                return -1;
        }
    }
}
