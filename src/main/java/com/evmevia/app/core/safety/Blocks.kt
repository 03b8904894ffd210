package com.evmevia.app.core.safety

/** The blocks rows; [Row] is `Blocks.Row` of the callers. */
object Blocks {
    typealias Row = com.evmevia.app.core.safety.Row
}
