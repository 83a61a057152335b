package com.obnonex.community.manager.data.dto.reuqest;

public class CepAddCustomerReuest {
}
