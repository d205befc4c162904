/*
 * Scaffold body that renders the opt-in functional services list, padded by the PaddingValues the
 * scaffold passes in.
 */
package ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chargingstation.ui.OptInFunctionalServicesList

@Composable
fun content(paddingValues: PaddingValues) {
   OptInFunctionalServicesList(Modifier.padding(paddingValues))
}
