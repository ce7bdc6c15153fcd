package com.garnevio.ses.mvp.nav;

import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.OrderState2;

import java.util.ArrayList;

/**
 * Anonymous subclass that keeps the generic ArrayList of OrderState2 so Gson can read the element
 * type.
 */
class MainPresenter$52$1 extends TypeToken<ArrayList<OrderState2>> {
    final /* synthetic */ MainPresenter$52 this$1;

    MainPresenter$52$1(MainPresenter$52 mainPresenter52) {
        this.this$1 = mainPresenter52;
    }
}
