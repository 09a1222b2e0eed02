package com.galleza.hulu.entity.mylike;

import com.galleza.hulu.entity.resource.voice.Audio;

/**
 * 喜欢的音频
 */
public class LikeAudio extends Audio {
}
