/*
 * Reads claims from a JSON object in its constructor. It checks the "aud" claim, which may be a
 * JSON array decoded as a list of strings or a single primitive decoded as one string. It then
 * sets up the claims lookup from a ClaimSource of kind 0 over this reader.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonClaimsReader {
    public final JsonObject json;
    public final MapDefaults claims;

    public JsonClaimsReader(JsonObject cVar) {
        this.json = cVar;
        JsonHelpers.requireObject(cVar);
        JsonHelpers.requireObject(cVar);
        // Any other shape, including a missing "aud", skips both decode branches.
        JsonElement bVar = (JsonElement) cVar.get("aud");
        if (bVar instanceof JsonArray) {
            JsonFormat format = JsonFormat.DEFAULT;
            List list = (List) format.decodeFromJsonElement((KSerializer) ComposeRememberHelper.listSerializer(new CollectionSerializer(StringSerializer.INSTANCE, (byte) 0)), bVar);
        } else if (bVar instanceof JsonPrimitive) {
            JsonFormat format2 = JsonFormat.DEFAULT;
            CollectionUtils.singleton(format2.decodeFromJsonElement(StringSerializer.INSTANCE, bVar));
        }
        // The lookup holds this reader, so its claims are read from the stored JSON object.
        this.claims = new MapDefaults(new ClaimSource(this, (byte) 0));
        new MapDefaults(new ClaimSource(this, (byte) 1));
        JsonHelpers.requireObject(cVar);
        JsonHelpers.requireObject(cVar);
        JsonHelpers.requireObject(cVar);
        JsonHelpers.requireObject(cVar);
        new MapDefaults(new ClaimSource(this, (byte) 2));
        JsonHelpers.requireObject(cVar);
    }
}
