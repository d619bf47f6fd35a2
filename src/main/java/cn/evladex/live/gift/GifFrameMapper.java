package cn.evladex.live.gift;

import b.d.a.s;
import b.h_2;

import cn.garratec.util.SLog;

import java.util.concurrent.TimeUnit;

final class GifFrameMapper implements b.c.e {

	final GifReadyListener owner;

	GifFrameMapper(GifReadyListener gifReadyListener) {
		this.owner = gifReadyListener;
	}

	@Override
	public final Object call(Object drawable) {
		return createFrameObservable((com.bumptech.glide.load.resource.a.b_2) drawable);
	}

	private h_2<com.bumptech.glide.load.resource.c.b_2> createFrameObservable(com.bumptech.glide.load.resource.a.b_2 drawable) {
		com.bumptech.glide.load.resource.c.b_2 gif = null;
		int duration = 0;
		// Any failure while reading frames keeps the duration summed so far, which may be 0, so
		// the delay only gets shorter.
		try {
			gif = (com.bumptech.glide.load.resource.c.b_2) drawable;
			com.bumptech.glide.b.a_2 decoder = gif.b;
			int frames = gif.b.f.c;
			SLog.i("frame count:" + frames);
			int i = 0;
			// The delay is the sum of all frame delays; for example, 10 frames of 100 ms give 1000
			// ms.
			while (i < frames) {
				duration += decoder.a(i);
				i++;
			}
		} catch (Throwable ex) {
			// 读取帧信息失败时，使用已累计的时长
		}
		SLog.i("duration:" + duration);

		h_2 creator = h_2.a(gif);

		// One play per gift in the total: 1000 ms per play with a total count of 3 waits 3000 ms.
		long durationLong = duration * owner.gift.getTotalCount();
		h_2 timeline = creator.a(new s(durationLong, TimeUnit.MILLISECONDS, b.g.a_2.a()));
		return timeline;
	}
}
