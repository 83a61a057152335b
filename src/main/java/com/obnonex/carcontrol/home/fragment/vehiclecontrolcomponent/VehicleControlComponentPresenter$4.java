package com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent;
