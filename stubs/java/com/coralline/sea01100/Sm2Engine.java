package com.coralline.sea01100;

/** Stand-in for the Everisk SDK's internal SM2 engine (com.coralline.sea01100): its callers only make one. */
public class Sm2Engine {
}
