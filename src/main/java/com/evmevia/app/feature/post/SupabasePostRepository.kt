package com.evmevia.app.feature.post

/** The post repository's row types under the names its callers import. */
object SupabasePostRepository {
    typealias CapRow = com.evmevia.app.feature.post.CapRow
    typealias Cfg = com.evmevia.app.feature.post.Cfg
    typealias ConvMeta = com.evmevia.app.feature.post.ConvMeta
    typealias Id = com.evmevia.app.feature.post.Id
    typealias IdRow = com.evmevia.app.feature.post.IdRow
    typealias Row = com.evmevia.app.feature.post.Row
    typealias StateCap = com.evmevia.app.feature.post.StateCap
}
