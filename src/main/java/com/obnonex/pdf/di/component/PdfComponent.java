/*
 * Dagger component, scoped with BusinessScope, that combines PdfModule with bindings from an
 * ActivityComponent and injects them into PdfPreviewActivity.
 */
package com.obnonex.pdf.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.pdf.activity.PdfPreviewActivity;
import com.obnonex.pdf.di.module.PdfModule;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = PdfModule.class)
public interface PdfComponent {
    void inject(PdfPreviewActivity activity);
}
