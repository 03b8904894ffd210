package unnamed

import androidx.compose.ui.Modifier

// The layout-node internals that LayoutNode, MeasurePassDelegate and DirectNodeFactory name (composelib). Compose
// keeps its LayoutNode internal and final: LocalsHolder stands for it, and nothing here makes these pieces.

/** The node a NodeOwner owns, as DirectNodeFactory hands it to Compose (LocalsHolder is one). */
abstract class OwnedNode : Modifier.Node()
