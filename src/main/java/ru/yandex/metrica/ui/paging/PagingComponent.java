package ru.yandex.metrica.ui.paging;

import androidx.lifecycle.ViewModel;

/**
 * Base of the view models that the paged screens' view models take as their parent.
 */
public abstract class PagingComponent extends ViewModel {
}
