/*
 * Action mode callback that keeps the mode open and strips the paste item each time the menu is
 * prepared; item clicks are left unhandled.
 */
package app.files;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import app.editor4.p0_2;

public final class ActionModeCallback implements ActionMode.Callback {

	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		p0_2.x(mode, "mode");
		p0_2.x(menu, "menu");
		return true;
	}

	public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		p0_2.x(mode, "mode");
		p0_2.x(item, "item");
		return false;
	}

	public final void onDestroyActionMode(ActionMode mode) {
		p0_2.x(mode, "mode");
	}

	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		p0_2.x(mode, "mode");
		p0_2.x(menu, "menu");
		// Runs on every prepare, so paste stays hidden even after the menu is refreshed.
		menu.removeItem(android.R.id.paste);
		return true;
	}
}
