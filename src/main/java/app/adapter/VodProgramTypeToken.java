package app.adapter;

import com.ev.player.model.VodProgram;

import d.l.c.c.a_2;

/**
 * A concrete subclass keeps VodProgram in its generic superclass type, which HistoryAdapter reads
 * through getType().
 */
public class VodProgramTypeToken extends a_2<VodProgram> {
	public final HistoryAdapter outer;

	public VodProgramTypeToken(HistoryAdapter this_) {
		this.outer = this_;
	}
}
