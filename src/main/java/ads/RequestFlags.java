/*
 * Mutable holder for request options: a payload plus flags and counters, built with defaults,
 * around a payload, or as a field-by-field copy.
 */
package ads;

import admedia.MediaOptions;

import com.google.android.gms.internal.ads.YC;

public final class RequestFlags {
	
	public Object payload = null;
	public boolean flagged = false;
	public int count;
	public int index = 0;
	public boolean hidden = false;
	public int mode;
	public boolean pending = false;
	
	public RequestFlags() {
		count = -1;
		mode = 1;
	}
	
	public RequestFlags(YC payload) {
		this.payload = payload;
	}
	
	public RequestFlags(RequestFlags source) {
		this.flagged = source.flagged;
		this.count = source.count;
		this.index = source.index;
		this.hidden = source.hidden;
		this.mode = source.mode;
		this.payload = (MediaOptions) source.payload;
		this.pending = source.pending;
	}
	
	/**
	 * flagged ends true only when its old bit OR value is exactly 1: false with 1 gives true,
	 * false with 2 gives 2 and so false, true with 2 gives 3 and so false.
	 */
	public void accumulate(int value) {
		flagged = 1 == ((flagged ? 1 : 0) | value);
		count += value;
	}
}
