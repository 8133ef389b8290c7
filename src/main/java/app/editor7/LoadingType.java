/*
 * Each constant pairs a title and a description string resource id, for import, export and
 * draft-export loading states.
 */
package app.editor7;

import com.fenriro.sdk.ve.demo.R;

public enum LoadingType {

	IMPORT(R.string.loading_import_title, R.string.loading_import_description),

	EXPORT(R.string.loading_export_title, R.string.loading_export_description),

	EXPORT_DRAFT(R.string.loading_export_draft_title, R.string.loading_export_draft_description),
	;

	public final int titleRes;

	public final int descriptionRes;

	private LoadingType(int titleRes, int descriptionRes) {
		this.titleRes = titleRes;
		this.descriptionRes = descriptionRes;
	}

}
