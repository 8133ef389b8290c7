/*
 * Builds an export request named export_video whose JSON body is the mask list under the key
 * masks.
 */
package app.export2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events.AudioSourceParser;

public final class MasksExportRequest extends AudioSourceParser {
   public final List masks;
   public final String requestName;

   public MasksExportRequest(ArrayList masks) {
      this.masks = masks;
      this.requestName = "export_video";
   }

   @Override
   public final String getRequestName() {
      return this.requestName;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      // An empty mask list yields {"masks":[]}, and a JSONException from put propagates to the
      // caller.
      json.put("masks", new JSONArray(this.masks));
      return json;
   }
}
