package com.bravara.lib.mobile_ui.autocharge.screen.pairing

import app.startcharging.StartPairingDialogState

/** The pairing request failed: the start-pairing screen shows its failure dialog. */
object PairingStatusFailure : StartPairingDialogState
