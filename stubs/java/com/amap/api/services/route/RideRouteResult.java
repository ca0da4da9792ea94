// Stand-in for the AMap SDK's RideRouteResult: the cycling route answer type named by
// RouteSearch.OnRouteSearchListener. The app never asks for a cycling route, so it is empty.
package com.amap.api.services.route;

public class RideRouteResult {
}
