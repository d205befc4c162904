package com.bravara.lib.mobile_ui.autocharge.screen.pairing

/** A pairing request that the backend did not accept, with the error it failed with. */
class BackendValidresult(val error: Throwable)
