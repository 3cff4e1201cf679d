// Stand-in for com.yuyakaido.android.cardstackview.StackFrom (CardStackView library): the side
// towards which the cards behind the top card are shifted.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Top, Bottom
}
