/*
 * A consent-info callback that ignores its argument and does nothing.
 */
package com.cylerex.skradio.activities

import consent.ConsentInfo

internal object NoOpConsumer : (ConsentInfo) -> Unit {
    override fun invoke(consentInfo: ConsentInfo) {}
}
