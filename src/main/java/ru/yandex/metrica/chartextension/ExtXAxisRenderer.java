package ru.yandex.metrica.chartextension;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer of {@link ExtLineChart}, mapped through the left axis transformer like the comments.
 */
public class ExtXAxisRenderer extends XAxisRenderer {

    /**
     * No overrides. Drawing is XAxisRenderer's, and the transformer passed in decides the x
     * mapping.
     */
    public ExtXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
