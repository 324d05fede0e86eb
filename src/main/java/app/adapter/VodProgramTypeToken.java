/*
 * A Gson TypeToken for VodProgram, declared as a named subclass so that getType yields VodProgram.
 * The adapter reference is only stored.
 */
package app.adapter;

import com.ev.player.model.VodProgram;

import com.google.gson.reflect.TypeToken;

public class VodProgramTypeToken extends TypeToken<VodProgram> {
	public final HistoryAdapter adapter;

	public VodProgramTypeToken(HistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
