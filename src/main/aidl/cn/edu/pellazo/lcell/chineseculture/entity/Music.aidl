package cn.edu.pellazo.lcell.chineseculture.entity;

parcelable Music;
