package com.fenriro.sdk.alvevo.data.source.model

import json.JsonModel

@JsonModel(generateAdapter = true)
data class RemoteEffectsResponse(
    val effects: List<RemoteEffect>
)
