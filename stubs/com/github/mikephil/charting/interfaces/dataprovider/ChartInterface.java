// Stand-in for the chart library (no registry serves it): what every chart hands its users.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {

    ChartData getData();
}
