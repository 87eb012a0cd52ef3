package com.alnerex.util;

class ConstantEnum1 {

}
