package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxFFmpeg's RxFFmpegCommandList (io.microshow:rxffmpeg, not served): the arguments
 * of one ffmpeg run, after the program name and "-y" (overwrite the output).
 */
public class RxFFmpegCommandList {
    private final List<String> arguments = new ArrayList<>();

    public RxFFmpegCommandList() {
        arguments.add("ffmpeg");
        arguments.add("-y");
    }

    public RxFFmpegCommandList append(String argument) {
        arguments.add(argument);
        return this;
    }

    public String[] build() {
        return arguments.toArray(new String[0]);
    }
}
